/*
 * Shows a single trade forum entry whose title, HTML description, start and end dates and image
 * URL all arrive as intent extras. onCreate binds the views, copies the extras into fields, and
 * then inint fills the views from those fields. The extras must therefore be read before inint
 * runs.
 */
package com.app.aspivendor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aspivendor.R;
import com.squareup.picasso.Picasso;

public class TradeForumDetailActivity extends AppCompatActivity {
    private Context context;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    private String trade_title;
    private String description;
    private String start_date;
    private String end_date;
    private String trade_image;

    private void inint() {
        // The product placeholder drawable is shown while the image loads, and it stays if loading
        // fails.
        Picasso.with(context).load(trade_image)
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
                .into(image);
        title.setText(trade_title);
        // The description is parsed as HTML, so its markup appears as styled text rather than as
        // visible tags.
        tvDescription.setText(Html.fromHtml(description));
        tvStartDate.setText(start_date);
        tvEndDate.setText(end_date);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_forum_detail);
        context = this;
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            trade_title = extras.getString("title");
            description = extras.getString("description");
            start_date = extras.getString("start_date");
            end_date = extras.getString("end_date");
            trade_image = extras.getString("image");
        }
        inint();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item goes back, not only the up arrow.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
