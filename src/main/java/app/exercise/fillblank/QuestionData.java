/*
 * Plain holder for one question's text fields and answer state. Several accessors use a field with
 * another name: getType reads extraTip, setType and setTypeName write explanation, getId reads
 * answer, setAudio writes remarkText and setAudioLink writes audio. The fill-blank screen reads
 * content, choices, blanks, answers and userAnswers, and it writes submitted, userAnswers and
 * correct.
 */
package app.exercise.fillblank;

public class QuestionData {

    public String source;
    public String title;
    /**
     * Eight-underscore runs mark the blanks, which the fragment recolours.
     */
    public String content;//题干
    /**
     * One group per blank separated by '^'; the options inside a group are separated by CRLF.
     */
    public String choices;//选择项
    public String extraTip;
    /**
     * Zero-based correct option index per blank, '^'-separated, e.g. "1^0".
     */
    public String blanks;//答案索引
    /**
     * '^'-separated hint text per blank.
     */
    public String answers;//答案提示
    public String explanation;
    public String standardAnswers;
    /**
     * Once true, the fragment locks selection and shows review colours.
     */
    public boolean submitted;
    public String audio;
    public String answer;
    /**
     * The fragment writes the '^'-joined picked indexes here at submit and restores picks from it.
     */
    public String userAnswers;
    public String hiddenChoices;
    /**
     * Set to true only when every blank's pick equals its blanks index.
     */
    public boolean correct;
    public String tip;
    public String note;
    public String remark;
    public String remarkText;
    public String comment;
    /** Media URL prefix of the question (row column 7). */
    public String hint;

    /** The type number ("1".."13"), stored by setExtraTip. */
    public String getType() {
        return extraTip;
    }

    /** The type's label, read back by getExplanation. */
    public void setType(String type) {
        // setType, setTypeName and setExplanation share one field, so whichever runs last wins.
        this.explanation = type;
    }

    public void setTypeName(String typeName) {
        this.explanation = typeName;
    }

    /** The question id, stored by setAnswer. */
    public String getId() {
        // Returns the same field as getAnswer.
        return answer;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStandardAnswers() {
        return standardAnswers;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswers() {
        return answers;
    }

    public void setBlanks(String blanks) {
        this.blanks = blanks;
    }

    public String getChoices() {
        return choices;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getExtraTip() {
        return extraTip;
    }

    public String getTitle() {
        return title;
    }

    public void setHiddenChoices(String hiddenChoices) {
        this.hiddenChoices = hiddenChoices;
    }

    public void setUserAnswers(String userAnswers) {
        this.userAnswers = userAnswers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setAudio(String audio) {
        // Writes remarkText; the audio field is set only by setAudioLink.
        this.remarkText = audio;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setExtraTip(String extraTip) {
        this.extraTip = extraTip;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserAnswers() {
        return userAnswers;
    }

    public void setStandardAnswers(String standardAnswers) {
        this.standardAnswers = standardAnswers;
    }

    public String getBlanks() {
        return blanks;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getNote() {
        return note;
    }

    public void setAudioLink(String audioLink) {
        // The only setter that writes the audio field.
        this.audio = audioLink;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setChoices(String choices) {
        this.choices = choices;
    }
}
