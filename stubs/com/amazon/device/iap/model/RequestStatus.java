// Stand-in for the Amazon Appstore IAP SDK (not served by the registries here): only the members the app calls.
package com.amazon.device.iap.model;

/** The outcome that every response carries. */
public enum RequestStatus { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED }
