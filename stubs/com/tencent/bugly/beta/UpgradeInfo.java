// Stand-in for Bugly's upgrade description.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String newFeature;
    public String versionName;
    public String apkUrl;
}
