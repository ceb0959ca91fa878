/*
 * Feeds a RecyclerView from a list of install entries. Entries that are EntityItemAdInstall
 * instances become native ad rows, and all others become ItemInstallWidget rows. getItemViewType
 * picks the row kind from the entry's class, onCreateViewHolder builds the matching widget, and
 * onBindViewHolder fills only normal rows, passing the shared DBHelper along.
 */
package com.beltetec.allinone.messageallinone.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetec.allinone.messageallinone.data.db.DBHelper;
import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.data.entity.EntityItemAdInstall;
import com.beltetec.allinone.messageallinone.view.widget.AdmobNativeListItemWidget;
import com.beltetec.allinone.messageallinone.view.widget.ItemInstallWidget;

import java.util.List;

public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {
    private List<EntityInstallInfo> installInfos;
    private Context context;
    private DBHelper dbHelper;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    final private int TYPE_AD = 1;
    final private int TYPE_NORMAL = 0;

    /**
     * Holds the row widget so onBindViewHolder can cast it back to its concrete type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public MyViewHolder(View view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }

    public ItemInstallAdapter(List<EntityInstallInfo> installInfos, DBHelper dbHelper) {
        this.installInfos = installInfos;
        this.dbHelper = dbHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            AdmobNativeListItemWidget widget = new AdmobNativeListItemWidget(parent.getContext());
            // Ad rows get their content once, when they are created, and are left alone on bind,
            // so a recycled ad row keeps the ad it already holds.
            widget.applyData();
            return new MyViewHolder(widget);
        } else {
            // Set only when a normal row is created; openApp uses its own context argument, not
            // this field.
            context = parent.getContext();
            ItemInstallWidget itemInstallWidget = new ItemInstallWidget(parent.getContext());
            return new MyViewHolder(itemInstallWidget);
        }
    }

    @Override
    public void onBindViewHolder(final ItemInstallAdapter.MyViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type != TYPE_AD){
            // The cast holds because TYPE_NORMAL rows are always created as ItemInstallWidget.
            ItemInstallWidget itemInstallWidget = (ItemInstallWidget) holder.getView();
            itemInstallWidget.applyData(installInfos.get(position), dbHelper);
        }
    }

    @Override
    public int getItemViewType(int position) {
        EntityInstallInfo entityInstallInfo = installInfos.get(position);
        if (entityInstallInfo instanceof EntityItemAdInstall) {
            return TYPE_AD;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return installInfos.size();
    }

    public void openApp(Context context, String packageName) {
        Intent viewIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // If there is no launch intent, for example for a package with no launcher activity or one
        // that is not installed, nothing is started.
        if (null != viewIntent) {
            viewIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(viewIntent);
        }
    }

}
