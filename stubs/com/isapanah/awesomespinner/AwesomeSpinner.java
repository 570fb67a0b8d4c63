/*
 * Stand-in for the AwesomeSpinner library's spinner, which no registry here serves: it shows the
 * chosen item, lists the adapter's items on a tap and reports the user's pick.
 */
package com.isapanah.awesomespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AwesomeSpinner extends TextView {

    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private ArrayAdapter<CharSequence> adapter;
    private onSpinnerItemClickListener<String> listener;

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    public void setAdapter(ArrayAdapter<CharSequence> adapter, int position) {
        this.adapter = adapter;
        setText(adapter.getItem(position));
    }

    public void setOnSpinnerItemClickListener(onSpinnerItemClickListener<String> listener) {
        this.listener = listener;
    }

    private void showItems() {
        new AlertDialog.Builder(getContext()).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CharSequence item = adapter.getItem(which);
                setText(item);
                if (listener != null) {
                    listener.onItemSelected(which, item.toString());
                }
            }
        }).show();
    }
}
