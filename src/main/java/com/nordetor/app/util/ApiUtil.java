package com.nordetor.app.util;

/**
 * AppUtils under the name the payment and account screens use.
 */
public abstract class ApiUtil extends AppUtils {
}
