/*
 * Declares five argument-free events that implementers must all define.
 */
package com.valtatix.tubar.manager.callback;

public interface WizardCallback {
    void onFirstStep();

    void onSecondStep();

    void onThirdStep();

    void onFourthStep();

    void onFifthStep();
}
