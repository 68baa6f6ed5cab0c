/*
 * Starts a CMB Life payment. If that app's package is installed, an explicit intent opens its
 * entrance activity and passes this app's package, the callback activity, the request code and the
 * protocol. If it is not installed, the redirect URL is opened instead.
 */
package com.quarivel.growthprotect.pay;

import static com.quarivel.growthprotect.activity.CMBcallbackActivity.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quarivel.growthprotect.activity.CMBcallbackActivity;

public class PayManager {

    public static void payCMBCard(Context context, String protocol) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL_CMBLIFE_REDIRECT));
        try {
            // The package lookup serves only as an installed check. NameNotFoundException leaves
            // the redirect intent in place.
            context.getPackageManager().getPackageInfo(CMBLIFE_PACKAGE_NAME, 0);
            intent = new Intent().setClassName(CMBLIFE_PACKAGE_NAME, CMBLIFE_ENTRANCE_ACTIVITY)
                    .putExtra(PACKAGE_NAME, context.getPackageName())
                    .putExtra(CALL_BACK_ACTIVITY, CMBcallbackActivity.class.getName())
                    .putExtra(REQUEST_CODE, CMB_REQUEST)
                    .putExtra(PROTOCOL, protocol);
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装掌上生活时打开下载落地页
        }
        // The given context need not be an activity, and starting an activity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
