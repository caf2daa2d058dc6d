/*
 * Stand-in for SingleDateAndTimePickerDialog (com.github.florent37), which no registry here
 * serves. RegisterFragment only keeps a field of this type; it picks the birth date through
 * JakaPopup.agePicker.
 */
package com.github.florent37.singledateandtimepicker.dialog;

/**
 * Has no members here, unlike the library's dialog, which is built and shown through its Builder.
 */
public class SingleDateAndTimePickerDialog {
}
