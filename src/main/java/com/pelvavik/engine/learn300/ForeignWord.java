package com.pelvavik.engine.learn300;

import java.util.HashMap;

import com.pelvavik.engine.Sounds;

/**
 * A word being learned: its id, the word as shown, its transcription, its sound and its
 * translations by language code.
 */
public class ForeignWord {
    public final String id;
    public final String word;
    public final String transcription;
    public final Sounds sound;
    protected final HashMap<String, String> translations = new HashMap<>();

    public ForeignWord(String id, String word, String transcription, Sounds sound) {
        this.id = id;
        this.word = word;
        this.transcription = transcription;
        this.sound = sound;
    }

    public String getTranslation(String iso2Code) {
        return translations.get(iso2Code);
    }
}
