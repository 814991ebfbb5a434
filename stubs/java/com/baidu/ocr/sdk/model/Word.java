// Stand-in for the Baidu OCR cloud SDK's recognised word (com.baidu.ocr.sdk.model): see OCR.java.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
