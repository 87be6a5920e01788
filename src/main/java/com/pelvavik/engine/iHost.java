package com.pelvavik.engine;

/**
 * What screens and the learning code need of their host: navigation, storage, language, the
 * store, purchases and the frame around the screen.
 */
public interface iHost {
    void OpenActivity(Class<?> cls);
    void CloseActivity();
    void OpenMarketApp(String appPackageName, String referrer);
    void KeepScreenOn(boolean val);

    String localStorage_getItem(String key);
    void localStorage_setItem(String key, String value);
    String localStorage_getStringItem(String key);
    void localStorage_setStringItem(String key, String value);

    Language getCurrentLanguage();
    void setCurrentLanguage(Language language);

    boolean IsInAppSupported();
    void PurchaseItem(String itemId);
    boolean IsItemPurchased(String itemId);
    boolean isRequireConsent();
    void showConsent();

    void setBannerSplitterBackgroundColor(int color);
    void setNonClientBackgroundColor(int color);
}
