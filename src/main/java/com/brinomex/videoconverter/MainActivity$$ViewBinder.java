/*
 * Looks up MainActivity's views in the given source and stores ten of them in its fields: the play
 * button, the eight format rows and the convert_mpeg4 icon. It also attaches click listeners that
 * forward taps to the activity's handler methods. MainActivity calls ButterKnife.bind right after
 * setContentView, and unbind later clears the same ten fields. Every lookup is required:
 * findRequiredView fails, quoting the description string, when an id is absent from the layout.
 * The single local view is reused for every lookup, so each listener goes on the view found just
 * before it.
 */
package com.brinomex.videoconverter;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.brinomex.videoconverter.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each setOnClickListener call applies to whatever view the preceding findRequiredView returned,
   * so a lookup and its listener must stay together. The quoted strings only label the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The play button is both stored and clickable. The debouncing listener keeps a burst of rapid
    // taps from calling playPauseClick several times in a row.
    view = finder.findRequiredView(source, R.id.playPause, "field 'playPauseBtn' and method 'playPauseClick'");
    target.playPauseBtn = finder.castView(view, R.id.playPause, "field 'playPauseBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playPauseClick();
        }
      });
    // The eight format rows are only stored, not made clickable here. MainActivity highlights the
    // chosen one by swapping its background.
    view = finder.findRequiredView(source, R.id.lay_mp4, "field 'lay_mp4'");
    target.lay_mp4 = finder.castView(view, R.id.lay_mp4, "field 'lay_mp4'");
    view = finder.findRequiredView(source, R.id.lay_3gp, "field 'lay_3gp'");
    target.lay_3gp = finder.castView(view, R.id.lay_3gp, "field 'lay_3gp'");
    view = finder.findRequiredView(source, R.id.lay_mkv, "field 'lay_mkv'");
    target.lay_mkv = finder.castView(view, R.id.lay_mkv, "field 'lay_mkv'");
    view = finder.findRequiredView(source, R.id.lay_flv, "field 'lay_flv'");
    target.lay_flv = finder.castView(view, R.id.lay_flv, "field 'lay_flv'");
    view = finder.findRequiredView(source, R.id.lay_wmv, "field 'lay_wmv'");
    target.lay_wmv = finder.castView(view, R.id.lay_wmv, "field 'lay_wmv'");
    view = finder.findRequiredView(source, R.id.lay_mpeg4, "field 'lay_mpeg4'");
    target.lay_mpeg4 = finder.castView(view, R.id.lay_mpeg4, "field 'lay_mpeg4'");
    view = finder.findRequiredView(source, R.id.lay_mpeg, "field 'lay_mpeg'");
    target.lay_mpeg = finder.castView(view, R.id.lay_mpeg, "field 'lay_mpeg'");
    view = finder.findRequiredView(source, R.id.lay_avi, "field 'lay_avi'");
    target.lay_avi = finder.castView(view, R.id.lay_avi, "field 'lay_avi'");
    // The convert_mpeg4 view is stored, and its taps go to convert_gift, which shows a reward ad
    // instead of choosing an output format.
    view = finder.findRequiredView(source, R.id.convert_mpeg4, "field 'convert_mpeg4' and method 'convert_gift'");
    target.convert_mpeg4 = finder.castView(view, R.id.convert_mpeg4, "field 'convert_mpeg4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_gift();
        }
      });
    // From here on, views get listeners only and are not kept in fields, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.info, "method 'infoDialog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.infoDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirmDialog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.convert_mp4, "method 'convert_mp4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_mp4();
        }
      });
    view = finder.findRequiredView(source, R.id.convert_3gp, "method 'convert_3gp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_3gp();
        }
      });
    view = finder.findRequiredView(source, R.id.convert_mkv, "method 'convert_mkv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_mkv();
        }
      });
    view = finder.findRequiredView(source, R.id.convert_flv, "method 'convert_flv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_flv();
        }
      });
    // The convert_wmv id is routed to convert_dv, which is the handler that sets the output format
    // to wmv.
    view = finder.findRequiredView(source, R.id.convert_wmv, "method 'convert_dv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_dv();
        }
      });
    view = finder.findRequiredView(source, R.id.convert_mpeg, "method 'convert_mpeg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_mpeg();
        }
      });
    view = finder.findRequiredView(source, R.id.convert_avi, "method 'convert_avi'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.convert_avi();
        }
      });
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners stay on their views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.playPauseBtn = null;
    target.lay_mp4 = null;
    target.lay_3gp = null;
    target.lay_mkv = null;
    target.lay_flv = null;
    target.lay_wmv = null;
    target.lay_mpeg4 = null;
    target.lay_mpeg = null;
    target.lay_avi = null;
    target.convert_mpeg4 = null;
  }
}
