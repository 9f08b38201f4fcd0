/*
 * Supplies the HTML wrapper for every content page. The opening part holds a stylesheet and opens
 * the body and an RR_Content div, and the closing part ends them. ContentFragment concatenates
 * html_start, an entry's HTML and html_end before loading the result into a WebView.
 */
package org.pelbevik.resalaramadan;

/**
 * Within this package, the simple name Html means this class. Code that needs the platform's HTML
 * utility must use android.text.Html in full.
 */
public class Html {
    /**
     * The stylesheet defines left-to-right classes (numbering, text_normal and bold variants,
     * mostly sized 16) and matching right-to-left variants sized 20, most of them with line-height
     * 2 and direction rtl. The entry HTML chooses a class by name, so renaming a class here
     * changes how any content that uses it is laid out. The body defaults to ltr, so right-to-left
     * text depends on the rtl classes.
     */
    public static String html_start = "<html>" +
            "    <head>" +
            "        <style content=\"text/css\">" +
            "            .judul_bab{" +
            "                font-size : 20;" +
            "                font-weight:bold;" +
            "                text-align : center;" +
            "                text-transform:uppercase;" +
            "                padding-top : 10px;" +
            "                padding-bottom:20px;" +
            "            }" +
            "            " +
            "            .numbering1{" +
            "                font-size : 16;" +
            "                text-indent:-20px;" +
            "                padding-left:20px;" +
            "            }" +
            "            " +
            "            .numbering2{" +
            "                font-size : 16;" +
            "                font-weight:bold;" +
            "                text-align : justify;" +
            "                text-indent:-16px;" +
            "                padding-right:16px;" +
            "            }" +
            "            " +
            "            .numbering_bold1{" +
            "                font-size : 16;" +
            "                text-align : justify;" +
            "                text-indent:-20px;" +
            "                font-weight:bold;" +
            "                padding-right:20px;" +
            "                padding-top : 10px;" +
            "            }" +
            "            " +
            "            .numbering_rtl1{" +
            "                font-size : 20;" +
            "                text-indent:-20px;" +
            "                padding-right:18px;" +
            "                padding-top : 10px;" +
            "                line-height: 2;" +
            "                direction : rtl;" +
            "            }" +
            "            " +
            "            .numbering_rtl2{" +
            "                font-size : 20;" +
            "                font-weight:bold;" +
            "                text-align : justify;" +
            "                text-indent:-16px;" +
            "                padding-right:16px;" +
            "                padding-top:6px;" +
            "                line-height: 2;" +
            "                direction : rtl;" +
            "            }" +
            "            " +
            "            .numbering_rtl_bold1{" +
            "                font-size : 20;" +
            "                text-align : justify;" +
            "                text-indent:-20px;" +
            "                font-weight:bold;" +
            "                padding-right:20px;" +
            "                padding-top : 10px;" +
            "                line-height: 2;" +
            "                direction : rtl;" +
            "            }" +
            "            " +
            "            .text_normal1{" +
            "                font-size : 16;" +
            "                text-align : justify;" +
            "                margin-bottom : 16px;" +
            "            }" +
            "            " +
            "            .text_normal2{" +
            "                                font-size : 16;" +
            "                text-align : justify;" +
            "                padding-left:16px;" +
            "                margin-bottom : 16px;" +
            "            }" +
            "            " +
            "            .text_rtl_normal1{" +
            "                font-size : 20;" +
            "                text-align : justify;" +
            "                line-height: 2;" +
            "                direction : rtl;" +
            "            }" +
            "            " +
            "            .text_rtl_normal2{" +
            "                font-size : 20;" +
            "                text-align : justify;" +
            "                padding-right:16px;" +
            "                line-height: 2;" +
            "                direction : rtl;" +
            "            }" +
            "            " +
            "            .text_bold1{" +
            "                font-size : 16;" +
            "                font-weight:bold;" +
            "                text-align : justify;" +
            "                padding-top:10px;" +
            "            }" +
            "            " +
            "            .text_rtl_bold1{" +
            "                font-size : 20;" +
            "                font-weight:bold;" +
            "                text-align : justify;" +
            "                line-height: 2;" +
            "                padding-top:10px;" +
            "            }" +
            "            " +
            "            </style>" +
            "        </head>" +
            "        <body style=\"direction:ltr\">" +
            "            <div id=\"RR_Content\">";

    /**
     * Closes the RR_Content div, the body and the html element opened by html_start, so the two
     * strings must always be used as a pair.
     */
    public static String html_end = "</div>        </body>" +
            "</html>";
}
