package com.talrovia.myres.Models.GPSModel;

/**
 * Answer of check_location; no code reads it, so it maps none of its keys.
 */
public class GpsResponse {
}
