/*
 * Holds one entry's title, raw text and HTML text in three languages. Each title gets a one-based
 * number prefix built from the id.
 */
package org.pelbevik.resalaramadan;

public class Data{

    String _id;
    String _titleAr;
    String _contentRawAr;
    String _contentAr;
    String _titleId;
    String _contentRawId;
    String _contentId;
    String _titleEn;
    String _contentRawEn;
    String _contentEn;

    public Data(String id, String titleAr, String contentRawAr, String contentAr, String titleId, String contentRawId, String contentId, String titleEn, String contentRawEn, String contentEn){
        this._id = id;
        // id must parse as an integer, or NumberFormatException is thrown. For example, id "4"
        // gives 5, so the titles become "٥ - …" and "5. …".
        int i = Integer.parseInt(id) + 1;

        this._titleAr = numberToArabic(i) + " - " + titleAr;
        this._contentRawAr = contentRawAr;
        this._contentAr = contentAr;

        this._titleId = i + ". " + titleId;
        this._contentRawId = contentRawId;
        this._contentId = contentId;

        this._titleEn = i + ". " + titleEn;
        this._contentRawEn = contentRawEn;
        this._contentEn = contentEn;
    }

    public String numberToArabic(int i){
        String[] arabic = new String[]{"٠","١","٢","٣","٤","٥","٦","٧","٨","٩"};
        String result = "";

        // Builds the number one digit at a time from the right. Zero or a negative value yields an
        // empty string.
        while(i > 0){
            result = arabic[i%10] + result;
            i/=10;
        }

        return result;
    }

}
