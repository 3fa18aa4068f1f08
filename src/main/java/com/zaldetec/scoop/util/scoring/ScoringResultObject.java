package com.zaldetec.scoop.util.scoring;

/**
 * Mutable holder for the result of scoring a section or form. It keeps fail flags, the score
 * earned, the maximum possible score, a section percentage and a fail threshold. Setters store
 * values without checks, and there is no constructor, so every field keeps its default until it is
 * set.
 */
public class ScoringResultObject {
    private boolean failSection;
    private boolean failForm;
    private boolean failWithPercentage;
    private int scorePercentageValueForSection;
    /**
     * The score and the maximum both start at 0, so a result with no fields scored reads as 0 of
     * 0.
     */
    private int scoreValue = 0;
    private int maxFromAllFields = 0;
    /**
     * Starts at Integer.MIN_VALUE, so until setFailPercentage is called, any int percentage
     * compared with >= against it passes.
     */
    private int failPercentage = Integer.MIN_VALUE;
    /**
     * Like the other booleans, this flag defaults to false until its setter is called.
     */
    private boolean failParentSection;
    private boolean hadFailedSubsection;

    public boolean isFailSection() {
        return failSection;
    }

    public void setFailSection(boolean failSection) {
        this.failSection = failSection;
    }

    public boolean isFailForm() {
        return failForm;
    }

    public void setFailForm(boolean failForm) {
        this.failForm = failForm;
    }

    public int getScoreValue() {
        return scoreValue;
    }

    public void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    /**
     * Returns the same field as getMaxFromAllFields; both read the value stored by
     * setMaxFromAllFields.
     */
    public int getMaxFromAllAnswers() {
        return maxFromAllFields;
    }

    public void setMaxFromAllFields(int maxFromAllFields) {
        this.maxFromAllFields = maxFromAllFields;
    }

    public int getFailPercentage() {
        return failPercentage;
    }

    public void setFailPercentage(int failPercentage) {
        this.failPercentage = failPercentage;
    }

    public boolean isFailWithPercentage() {
        return failWithPercentage;
    }

    public void setFailWithPercentage(boolean failWithPercentage) {
        this.failWithPercentage = failWithPercentage;
    }

    public int getScorePercentageValueForSection() {
        return scorePercentageValueForSection;
    }

    public void setScorePercentageValueForSection(int scorePercentageValueForSection) {
        this.scorePercentageValueForSection = scorePercentageValueForSection;
    }

    public int getMaxFromAllFields() {
        return maxFromAllFields;
    }

    @Override
    public String toString() {
        // Lists seven of the fields; failParentSection and hadFailedSubsection do not appear in
        // the output.
        return "ScoringResultObject{" +
                "failSection=" + failSection +
                ", failForm=" + failForm +
                ", failWithPercentage=" + failWithPercentage +
                ", scorePercentageValueForSection=" + scorePercentageValueForSection +
                ", scoreValue=" + scoreValue +
                ", maxFromAllFields=" + maxFromAllFields +
                ", failPercentage=" + failPercentage +
                '}';
    }

    public void setFailParentSection(boolean failParentSection) {
        this.failParentSection = failParentSection;
    }

    public boolean isFailParentSection() {
        return failParentSection;
    }
    public boolean isHadFailedSubsection() {
        return hadFailedSubsection;
    }

    public void setHadFailedSubsection(boolean hadFailedSubsection) {
        this.hadFailedSubsection = hadFailedSubsection;
    }
}
