/*
 * Nine fixed screen identifiers; their declaration order sets each ordinal.
 */
package com.fenratra.gehobene_sprache.data;

public enum Screen {
    START,
    REMINDER,
    SESSION,
    SEARCH,
    PROFILE,
    ORIGINS,
    UPLOAD,
    BILLING,
    POLICY
}
