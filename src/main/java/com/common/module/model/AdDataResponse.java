package com.common.module.model;

/**
 * Response body of ApiInterface.getServerAdsUsingAppKey. Nothing in the app reads a field of it,
 * so it declares none.
 */
public class AdDataResponse {
}
