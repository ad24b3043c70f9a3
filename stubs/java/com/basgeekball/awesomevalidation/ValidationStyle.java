// Stand-in for the AwesomeValidation library (not served here): the validation style. Only the
// style the app uses exists: COLORATION marks each failing field in a colour.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    COLORATION
}
