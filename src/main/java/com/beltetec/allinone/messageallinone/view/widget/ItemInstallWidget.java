/*
 * A list-row view that shows one installed app's last-open text, open count, name and logo, and
 * records each open when tapped. After construction, applyData binds an entity's values, loads the
 * logo with Glide and sets a click listener. A tap starts BeautyActivity for the app's package and
 * then runs UpdateDb, which stamps the current time, adds one to the count, writes both through
 * DBHelper.UpdatePackage, and copies them back into the entity and the text views.
 */
package com.beltetec.allinone.messageallinone.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.data.db.DBHelper;
import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.view.activity.BeautyActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ItemInstallWidget extends FrameLayout {
    public TextView tvLastOpen;
    public TextView tvTimeOpen;
    public TextView tvName;
    public ImageView ivLogo;
    public LinearLayout layoutTotal;

    public ItemInstallWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemInstallWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemInstallWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Every constructor calls this, so the five view fields are filled before applyData can
        // use them.
        inflate(getContext(), R.layout.item_install, this);
        tvLastOpen = findViewById(R.id.item_install_last_open);
        tvTimeOpen = findViewById(R.id.item_install_time);
        tvName = findViewById(R.id.install_tv_name);
        ivLogo = findViewById(R.id.install_iv_logo);
        layoutTotal = findViewById(R.id.install_layout_total);

    }

    /**
     * The listener keeps info, so each tap starts from the count the previous tap stored; calling
     * this again replaces the listener.
     */
    public void applyData(final EntityInstallInfo info, final DBHelper dbHelper) {
        tvLastOpen.setText(info.getDateOpen());
        tvTimeOpen.setText(info.getTimeOpen());
        tvName.setText(info.getAppName());
        layoutTotal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), BeautyActivity.class);
                i.putExtra("type", 0);
                i.putExtra("package", info.getPackageName());
                getContext().startActivity(i);
                // Runs after the activity is started; the new count and date go into info and
                // onto this row.
                UpdateDb(info, dbHelper);
            }
        });
        // Glide is asked for a 100 by 100 pixel image.
        Glide.with(getContext()).load(info.getImage()).apply(new RequestOptions().override(100, 100)).into(ivLogo);
    }

    private void UpdateDb(EntityInstallInfo app, DBHelper dbHelper) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd : HH-mm");
        String currentDateTimeString = sdf.format(Calendar.getInstance().getTime());
        // The count is stored as text, so "4" becomes 5 and is saved as "5"; text that is not a
        // plain integer makes parseInt throw NumberFormatException.
        int timeOpen = Integer.parseInt(app.getTimeOpen()) + 1;
        // The entity passed to the database holds only the new date, the new count and the package
        // name.
        EntityInstallInfo updated = new EntityInstallInfo(currentDateTimeString, String.valueOf(timeOpen), app.getPackageName());
        dbHelper.UpdatePackage(updated);
        app.setDateOpen(updated.getDateOpen());
        app.setTimeOpen(updated.getTimeOpen());
        tvLastOpen.setText(app.getDateOpen());
        tvTimeOpen.setText(app.getTimeOpen());
    }
}
