/*
 * A Spanish word that hands its id, spelling, transcription and sound to ForeignWord, then files
 * one translation per language in the inherited translations map.
 */
package com.pelvavik.learn300spanish;

import com.pelvavik.engine.Languages;
import com.pelvavik.engine.Sounds;
import com.pelvavik.engine.learn300.ForeignWord;

public class SpanishWord extends ForeignWord {

    /**
     * The translations come Belarusian, English, Russian, Ukrainian.
     */
    public SpanishWord(String id, String word, String transcription, Sounds sound,
                       String be, String en, String ru, String uk) {
        super(id, word, transcription, sound);
        // Each text is keyed by its Languages constant's iso2Code, so the argument order must
        // follow these puts, or a text lands under another language.
        translations.put(Languages.Belarusian.iso2Code, be);
        translations.put(Languages.English.iso2Code, en);
        translations.put(Languages.Russian.iso2Code, ru);
        translations.put(Languages.Ukrainian.iso2Code, uk);
    }
}
