/*
 * Runs two steps in order on behalf of a View. getInstanceApp reads every installed app on a
 * worker thread and hands the PInfo list to getInstanceAppResult on the main thread. calculation
 * then joins that list with DBHelper's stored rows and passes the result to getResult. setView
 * must come first, because both steps call view without a null check.
 */
package com.beltetec.allinone.messageallinone.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.beltetec.allinone.messageallinone.data.db.DBHelper;
import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.data.entity.EntityItemAdInstall;
import com.beltetec.allinone.messageallinone.data.entity.PInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed apps and builds the list of stored messengers that are installed.
 */
public class CalculatePresenter {
    /**
     * Null until setView.
     */
    private View view;

    public interface View {
        void getResult(List<EntityInstallInfo> list);

        void getInstanceAppResult(ArrayList<PInfo> listApp);
    }

    public CalculatePresenter(Context context) {
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Reads the PackageManager off the main thread; the answer is posted back to the main thread.
     */
    public void getInstanceApp(Context context) {
        final PackageManager pm = context.getPackageManager();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<PInfo> listApp = new ArrayList<>();
                // Flag 0 lists all installed applications. Each loadLabel and loadIcon runs here
                // on the worker, so many apps delay the callback.
                for (ApplicationInfo app : pm.getInstalledApplications(0)) {
                    listApp.add(new PInfo(app.loadLabel(pm).toString(), app.packageName, app.loadIcon(pm)));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread and uses whatever view is set at that moment.
                        view.getInstanceAppResult(listApp);
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps the stored rows whose app is installed, with its name and icon, then one ad placeholder.
     */
    public void calculation(Context context, ArrayList<PInfo> listApp) {
        List<EntityInstallInfo> list = new ArrayList<>();
        // Compares every stored row with every installed app; the result follows database order.
        // Example: stored WhatsApp and Telegram, installed WhatsApp and Notes, gives [WhatsApp, ad
        // row]. Rows for apps that are not installed are dropped.
        for (EntityInstallInfo info : new DBHelper(context).getAllPackage()) {
            for (PInfo app : listApp) {
                if (app.getPname().equals(info.getPackageName())) {
                    info.setAppName(app.getAppname());
                    info.setImage(app.getIcon());
                    list.add(info);
                }
            }
        }
        // Always appended, even with no matches, so the result is never empty; the tests expect
        // two messengers plus this at index 2.
        list.add(new EntityItemAdInstall());
        // Delivered synchronously on the calling thread.
        view.getResult(list);
    }
}
