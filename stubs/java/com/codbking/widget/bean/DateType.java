// Stand-in for the codbking date picker's DateType (not served): which fields the picker offers.
package com.codbking.widget.bean;

public enum DateType {
    /** year, month, day */
    TYPE_YMD,
    /** hour, minute */
    TYPE_HM
}
