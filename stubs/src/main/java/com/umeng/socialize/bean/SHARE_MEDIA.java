// Stand-in for Umeng share SDK SHARE_MEDIA: the social platforms a sign-in or share goes to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
