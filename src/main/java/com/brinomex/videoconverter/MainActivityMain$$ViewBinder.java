/*
 * Wires MainActivityMain's views to its fields and click handlers after its layout is set, using
 * ButterKnife's generated-binder contract. bind looks up each view by id in source, casts and
 * stores the ones the activity keeps as fields, and attaches a DebouncingOnClickListener that
 * forwards taps to the matching activity method. unbind only nulls the stored fields, so bind must
 * run before any of those fields are read.
 */
package com.brinomex.videoconverter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound is MainActivityMain, so any subclass can be bound, because only its package-visible
 * fields and public methods are touched.
 */
public class MainActivityMain$$ViewBinder<T extends MainActivityMain> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted description
    // becomes part of that error, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.playPause, "field 'playPauseBtn' and method 'playPauseClick'");
    // The same view instance is stored in the field and then given the click listener below.
    target.playPauseBtn = finder.castView(view, R.id.playPause, "field 'playPauseBtn'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseClick();
      }
    });
    // The eight format layouts are stored without listeners; the activity only changes their
    // backgrounds to mark the chosen format.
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
    // This view is both stored and tapped: the field lets the activity animate it, and the click
    // goes to convert_gift.
    view = finder.findRequiredView(source, R.id.convert_mpeg4, "field 'convert_mpeg4' and method 'convert_gift'");
    target.convert_mpeg4 = finder.castView(view, R.id.convert_mpeg4, "field 'convert_mpeg4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_gift();
      }
    });
    // Views bound only for a click are held by nothing but their listener, which is why unbind has
    // no field to clear for them.
    view = finder.findRequiredView(source, R.id.info, "method 'infoDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirmDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.convert_mp4, "method 'convert_mp4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_mp4();
      }
    });
    view = finder.findRequiredView(source, R.id.convert_3gp, "method 'convert_3gp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_3gp();
      }
    });
    view = finder.findRequiredView(source, R.id.convert_mkv, "method 'convert_mkv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_mkv();
      }
    });
    view = finder.findRequiredView(source, R.id.convert_flv, "method 'convert_flv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_flv();
      }
    });
    // The view with id convert_wmv calls convert_dv, which is the method that selects the "wmv"
    // format.
    view = finder.findRequiredView(source, R.id.convert_wmv, "method 'convert_dv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_dv();
      }
    });
    view = finder.findRequiredView(source, R.id.convert_mpeg, "method 'convert_mpeg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_mpeg();
      }
    });
    view = finder.findRequiredView(source, R.id.convert_avi, "method 'convert_avi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert_avi();
      }
    });
  }

  /**
   * Nulls exactly the ten stored fields; listeners set in bind stay on the views, which live and
   * die with the activity's layout.
   */
  @Override
  public void unbind(T target) {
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
