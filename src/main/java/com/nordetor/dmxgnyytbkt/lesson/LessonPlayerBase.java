/*
 * Empty abstract class with no members, usable only as a superclass.
 */
package com.nordetor.dmxgnyytbkt.lesson;

public abstract class LessonPlayerBase {}
