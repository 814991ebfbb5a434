// Stand-in for the Baidu OCR cloud SDK's ID-card answer (com.baidu.ocr.sdk.model): see OCR.java.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;
    private Word gender;
    private Word birthday;

    public IDCardResult(Word name, Word idNumber, Word gender, Word birthday) {
        this.name = name;
        this.idNumber = idNumber;
        this.gender = gender;
        this.birthday = birthday;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + name + ", idNumber=" + idNumber + ", gender=" + gender + ", birthday=" + birthday + "}";
    }
}
