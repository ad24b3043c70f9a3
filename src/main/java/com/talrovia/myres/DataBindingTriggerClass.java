package com.talrovia.myres;

/**
 * This is what we use to enable databinding.
 */
public class DataBindingTriggerClass {
}
