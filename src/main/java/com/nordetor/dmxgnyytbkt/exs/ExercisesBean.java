/*
 * The two nested static classes carry no fields of their own except DatalistBean's flag.
 * DatalistBean adapts Word.ExercisesBean by forwarding to its accessors and reading its inherited
 * fields, and adds its own right/wrong flag.
 */
package com.nordetor.dmxgnyytbkt.exs;

import com.nordetor.app.util.Word;

/**
 * Exercise set of the old question pages (FragmentExerciseType*, ExerciseType13Fragment). They
 * name only its question, SectionsBean.DatalistBean.
 */
public class ExercisesBean {

    public static class SectionsBean {

        /**
         * One question: Word.ExercisesBean under the old pages' spellings, plus whether the user's
         * answer was right.
         */
        public static class DatalistBean extends Word.ExercisesBean {
            /**
             * Starts false and has no getter in this class.
             */
            private boolean if_right;

            /**
             * Forwards to the base's getIf_submited, so both spellings always read and write the
             * same value.
             */
            public boolean isIf_submitted() {
                return getIf_submited();
            }

            public void setIf_submitted(boolean if_submitted) {
                setIf_submited(if_submitted);
            }

            /**
             * Reads the inherited notes field directly rather than through an accessor.
             */
            public String getNote() {
                return notes;
            }

            public String getPrompt() {
                return prompt;
            }

            public void setIf_right(boolean if_right) {
                this.if_right = if_right;
            }
        }
    }
}
