/*
 * Defines marker strings as public static fields. Each value tag is written as an HTML comment, so
 * a browser would show nothing for one left unreplaced. The two block tags are plain angle-bracket
 * text that marks the start and the end of a data template section.
 */
package com.jallazo.glucose.common;

public class PDFGenerationLib {
    public static String memberNameValueTag = "<!--<ROW_MEMBER_NAME_VALUE>-->";
    public static String reportDateValueTag = "<!--<ROW_REPORT_RANGE_VALUE>-->";
    public static String exportDateValueTag = "<!--<ROW_EXPORT_DATE_VALUE>-->";

    public static String dataTemplateBlockStartTag = "<BLOCK_DATA_TEMPLATE_START>";
    public static String dataTemplateBlockEndTag = "<BLOCK_DATA_TEMPLATE_END>";

    public static String listDateValueTag = "<!--<ROW_LIST_DATE_VALUE>-->";
    public static String listDataValueTag = "<!--<ROW_LIST_DATA_VALUE>-->";
    public static String listTimeValueTag = "<!--<ROW_LIST_TIME_VALUE>-->";
    public static String listTypeValueTag = "<!--<ROW_LIST_TYPE_VALUE>-->";
    public static String listNotesValueTag = "<!--<ROW_LIST_NOTES_VALUE>-->";
    public static String listTODValueTag = "<!--<ROW_LIST_TIME_OF_DAY_VALUE>-->";
    public static String listNumberValueTag = "<!--<ROW_LIST_NUMBER_VALUE>-->";
}
