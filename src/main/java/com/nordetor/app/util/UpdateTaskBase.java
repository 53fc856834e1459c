/*
 * Empty abstract base type that declares no members or behaviour.
 */
package com.nordetor.app.util;

public abstract class UpdateTaskBase {
}
