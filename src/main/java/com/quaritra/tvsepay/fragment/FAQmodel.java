package com.quaritra.tvsepay.fragment;

/**
 * One question of the FAQ list and its answer.
 */
public class FAQmodel {
    private String question;
    private String answer;

    public FAQmodel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
