/*
 * Empty abstract base type declaring no fields, methods or constructors.
 */
package com.nordetor.app.util;

public abstract class BaseModel {
}
