package com.pelvavik.engine.learn300;

import CS.System.Collections.Generic.List;

/**
 * A learner's progress: word ids by level, from NEW through W1 to W5 to DONE, and the count of
 * wrong answers.
 */
public class UserData {
    public List<String> NEW;
    public List<String> W1;
    public List<String> W2;
    public List<String> W3;
    public List<String> W4;
    public List<String> W5;
    public List<String> DONE;
    public int ERRORS;
}
