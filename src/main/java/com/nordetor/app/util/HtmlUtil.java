package com.nordetor.app.util;

/**
 * AppConfig's fromHtmlCompat under the name the word exercises use.
 */
public abstract class HtmlUtil extends AppConfig {
}
