package com.nordetor.dmxgnyytbkt.word;

/** The word module's name for com.nordetor.app.util.Unit. */
public class Unit extends com.nordetor.app.util.Unit {
}
