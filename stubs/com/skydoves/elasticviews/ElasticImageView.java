/*
 * Stand-in for the ElasticViews library's ElasticImageView, which no registry here serves: a plain
 * ImageView that layouts can name.
 */
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ElasticImageView extends ImageView {

    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
