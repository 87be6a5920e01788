package com.pelvavik.engine;

public class Language {
    /**
     * Two-letter ISO 639-1 code, such as "en".
     */
    public final String iso2Code;

    public Language(String iso2Code) {
        this.iso2Code = iso2Code;
    }
}
