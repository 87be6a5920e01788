/*
 * Tracks one learner's progress through the dictionary words in a UserData record that every
 * method except getWords reads and writes under the fixed id "GUEST". Word ids move through seven
 * lists: NEW, the levels W1 to W5, and DONE. goodAnswer lifts an id one level, and badAnswer sends
 * it back to NEW and raises ERRORS. getRandomWord picks the next word to ask: the in-progress
 * count decides between unseen and in-progress words, getWordsFrom drops ids already in the
 * caller's context, and describeWord maps the chosen id back to its ForeignWord. checkForUserData
 * rebuilds the record when it or any list is missing.
 */
package com.pelvavik.engine.learn300;

import CS.System.Collections.Generic.List;
import CS.System.Random;

import com.pelvavik.engine.AndroidUtils;
import com.pelvavik.engine.iHost;
import com.pelvavik.learn300spanish.TopDictionary;

public class Teacher {
    /**
     * One generator shared by every getRandomItem call.
     */
    private static Random rnd = new Random();

    /**
     * Sums the sizes of all seven lists and skips null ones, so with no stored record the total is
     * 0.
     */
    public static int getTotalWordsCount(iHost host) {
        int i = 0;
        UserData ud = PrivateStore.getUserData(host, "GUEST");

        if (ud == null) {
            return 0;
        }

        if (ud.NEW != null) {
            i += ud.NEW.size();
        }
        if (ud.W1 != null) {
            i += ud.W1.size();
        }
        if (ud.W2 != null) {
            i += ud.W2.size();
        }
        if (ud.W3 != null) {
            i += ud.W3.size();
        }
        if (ud.W4 != null) {
            i += ud.W4.size();
        }
        if (ud.W5 != null) {
            i += ud.W5.size();
        }
        if (ud.DONE != null) {
            i += ud.DONE.size();
        }

        return i;
    }

    /**
     * Counts only the five level lists W1 to W5 and leaves out NEW and DONE; getRandomWord
     * compares this count with 15.
     */
    public static int getInProgressCount(iHost host) {
        int i = 0;
        UserData ud = PrivateStore.getUserData(host, "GUEST");

        if (ud == null) {
            return 0;
        }

        if (ud.W1 != null) {
            i += ud.W1.size();
        }
        if (ud.W2 != null) {
            i += ud.W2.size();
        }
        if (ud.W3 != null) {
            i += ud.W3.size();
        }
        if (ud.W4 != null) {
            i += ud.W4.size();
        }
        if (ud.W5 != null) {
            i += ud.W5.size();
        }

        return i;
    }

    /**
     * Gives the size of DONE, or 0 when the record or that list is missing.
     */
    public static int getLearnedWordsCount(iHost host) {
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        if (ud == null) {
            return 0;
        }
        if (ud.DONE == null) {
            return 0;
        }

        return ud.DONE.size();
    }

    /**
     * ERRORS is raised by badAnswer and set to zero by clearStatistics.
     */
    public static int getErrorsCount(iHost host) {
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        if (ud == null) {
            return 0;
        }

        return ud.ERRORS;
    }

    // Resets the statistics when there is no user data or any of its lists is missing
    public static void checkForUserData(iHost host) {
        boolean needReset = false;
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        if (ud != null) {
            if (ud.NEW == null) {
                needReset = true;
            }
            if (ud.W1 == null) {
                needReset = true;
            }
            if (ud.W2 == null) {
                needReset = true;
            }
            if (ud.W3 == null) {
                needReset = true;
            }
            if (ud.W4 == null) {
                needReset = true;
            }
            if (ud.W5 == null) {
                needReset = true;
            }
            if (ud.DONE == null) {
                needReset = true;
            }

        } else {
            needReset = true;
        }

        // Any missing piece triggers a full reset, so the progress kept in the other lists is
        // discarded too.
        if (needReset) {
            clearStatistics(host);
        }
    }

    /**
     * Refills NEW with the id of every TopDictionary word in dictionary order, and empties the
     * other six lists and ERRORS. An existing record is reused, so any other fields it holds are
     * kept when it is stored again.
     */
    public static void clearStatistics(iHost host) {
        List<String> tmp = new List<String>();
        for (ForeignWord fw : TopDictionary.Words) {
            tmp.Add(fw.id);
        }
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        if (ud == null) {
            ud = new UserData();
        }

        ud.NEW = tmp;
        ud.W1 = new List<String>();
        ud.W2 = new List<String>();
        ud.W3 = new List<String>();
        ud.W4 = new List<String>();
        ud.W5 = new List<String>();
        ud.DONE = new List<String>();
        ud.ERRORS = 0;

        PrivateStore.setUserData(host, "GUEST", ud);
    }


    /**
     * Unlike the other methods, this reads the record for the given userId. An unknown code, a
     * null code or a missing record gives a new empty list, while a known code whose list is null
     * returns null.
     */
    public static List<String> getWords(iHost host,
                                        String userId, String listCode) {

        UserData ud = PrivateStore.getUserData(host, userId);

        if (ud == null) {
            return new List<String>();
        }
        // valueIfNull swaps a null code for a placeholder, because a string switch on null would
        // throw; the placeholder matches no case and ends in default.
        switch (AndroidUtils.valueIfNull(listCode, "$$$NULL$$$")) {
            case "NEW":
                return ud.NEW;
            case "1":
                return ud.W1;
            case "2":
                return ud.W2;
            case "3":
                return ud.W3;
            case "4":
                return ud.W4;
            case "5":
                return ud.W5;
            case "DONE":
                return ud.DONE;
            default:
                return new List<String>();
        }
    }

    // Words of the given list, without those already present in the context
    public static List<String> getWordsFrom(iHost host, String listCode, ForeignWord[] context) {
        List<String> list = getWords(host, "GUEST", listCode);

        for (ForeignWord fw : context) {
            if (fw != null) {
                // indexOf finds the first match, so each context entry removes at most one copy of
                // its id; null entries in context are skipped.
                int pos = list.indexOf(fw.id);
                if (pos >= 0) {
                    list.RemoveAt(pos);
                }
            }
        }

        return list;
    }

    /**
     * Searches TopDictionary.Words one by one and returns null when no word matches, for example
     * when getRandomWord passes a null id because nothing could be picked.
     */
    public static ForeignWord describeWord(String id) {
        for (ForeignWord word : TopDictionary.Words) {
            if (AndroidUtils.objectEquals(word.id, id)) {
                return word;
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty list. Otherwise Next(size) gives an index from 0 to size-1,
     * so with 4 ids each one has a one-in-four chance.
     */
    public static String getRandomItem(List<String> list) {
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }

        int pos = rnd.Next(list.size());

        return list.get(pos);
    }

    /**
     * Pools W1 to W5 minus the context, and each pooled id is equally likely, so a larger level is
     * picked more often. If that pool is empty it falls back to DONE, then to NEW; if all three
     * give nothing, the result is null.
     */
    public static String getAnyWord(iHost host, ForeignWord[] context) {
        List<String> list = getWordsFrom(host, "1", context);
        list.AddRange(getWordsFrom(host, "2", context));
        list.AddRange(getWordsFrom(host, "3", context));
        list.AddRange(getWordsFrom(host, "4", context));
        list.AddRange(getWordsFrom(host, "5", context));
        if (list.size() == 0) {
            list.AddRange(getWordsFrom(host, "DONE", context));
        }
        if (list.size() == 0) {
            list.AddRange(getWordsFrom(host, "NEW", context));
        }
        return getRandomItem(list);
    }

    /**
     * Prefers an unseen word from NEW and falls back to getAnyWord when NEW has nothing left after
     * the context is removed.
     */
    public static String getAnyNewWord(iHost host, ForeignWord[] context) {
        List<String> list = getWordsFrom(host, "NEW", context);

        if (list.size() == 0) {
            return getAnyWord(host, context);
        }

        return getRandomItem(list);
    }

    public static ForeignWord getRandomWord(iHost host, ForeignWord[] context) {
        String id;
        int inProgressCnt = getInProgressCount(host);
        // With fewer than 15 words in W1 to W5, a new word is introduced; from 15 on, only words
        // already being learned are reviewed. For example, 14 in progress picks from NEW, while 15
        // picks from W1 to W5.
        if (inProgressCnt < 15) {
            id = getAnyNewWord(host, context);
        } else {
            id = getAnyWord(host, context);
        }

        return describeWord(id);
    }

    // Moves the word one level up: NEW -> W1 -> ... -> W5 -> DONE
    public static void goodAnswer(iHost host, String id) {
        // A missing record or list is created empty here, so the checks below never meet a null
        // list.
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        if (ud == null) {
            ud = new UserData();
        }
        if (ud.NEW == null) {
            ud.NEW = new List<String>();
        }
        if (ud.W1 == null) {
            ud.W1 = new List<String>();
        }
        if (ud.W2 == null) {
            ud.W2 = new List<String>();
        }
        if (ud.W3 == null) {
            ud.W3 = new List<String>();
        }
        if (ud.W4 == null) {
            ud.W4 = new List<String>();
        }
        if (ud.W5 == null) {
            ud.W5 = new List<String>();
        }
        if (ud.DONE == null) {
            ud.DONE = new List<String>();
        }

        // Levels are checked from the top down, so an id found in several lists is handled by its
        // highest one. Each branch adds the id one level up and removes it from its current level
        // and all lower ones, while a DONE id stays in DONE and only leaves the lower lists. For
        // example, an id in W2 goes to W3 and leaves NEW, W1 and W2.
        if (ud.DONE.contains(id)) {
            ud.NEW.Remove(id);
            ud.W1.Remove(id);
            ud.W2.Remove(id);
            ud.W3.Remove(id);
            ud.W4.Remove(id);
            ud.W5.Remove(id);
        } else if (ud.W5.contains(id)) {
            if (!ud.DONE.contains(id)) {
                ud.DONE.Add(id);
            }
            ud.NEW.Remove(id);
            ud.W1.Remove(id);
            ud.W2.Remove(id);
            ud.W3.Remove(id);
            ud.W4.Remove(id);
            ud.W5.Remove(id);
        } else if (ud.W4.contains(id)) {
            if (!ud.W5.contains(id)) {
                ud.W5.Add(id);
            }
            ud.NEW.Remove(id);
            ud.W1.Remove(id);
            ud.W2.Remove(id);
            ud.W3.Remove(id);
            ud.W4.Remove(id);
        } else if (ud.W3.contains(id)) {
            if (!ud.W4.contains(id)) {
                ud.W4.Add(id);
            }
            ud.NEW.Remove(id);
            ud.W1.Remove(id);
            ud.W2.Remove(id);
            ud.W3.Remove(id);
        } else if (ud.W2.contains(id)) {
            if (!ud.W3.contains(id)) {
                ud.W3.Add(id);
            }
            ud.NEW.Remove(id);
            ud.W1.Remove(id);
            ud.W2.Remove(id);
        } else if (ud.W1.contains(id)) {
            if (!ud.W2.contains(id)) {
                ud.W2.Add(id);
            }
            ud.NEW.Remove(id);
            ud.W1.Remove(id);
        } else {
            // An id in none of the lists, not even NEW, is left unchanged, yet the record is still
            // written back below.
            if (ud.NEW.contains(id)) {
                if (!ud.W1.contains(id)) {
                    ud.W1.Add(id);
                }
                ud.NEW.Remove(id);
            }

        }

        PrivateStore.setUserData(host, "GUEST", ud);
        printStat();
    }


    // Sends the word back to the NEW list and counts the error
    public static void badAnswer(iHost host, String id) {
        // Missing lists are created on the way, so afterwards the record holds all seven lists
        // with the id in NEW.
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        if (ud == null) {
            ud = new UserData();
        }
        if (ud.NEW == null) {
            ud.NEW = new List<String>();
        }
        // The contains check keeps NEW free of duplicates when a word already there is answered
        // wrongly again.
        if (!ud.NEW.contains(id)) {
            ud.NEW.Add(id);
        }
        if (ud.W1 == null) {
            ud.W1 = new List<String>();
        }
        ud.W1.Remove(id);
        if (ud.W2 == null) {
            ud.W2 = new List<String>();
        }
        ud.W2.Remove(id);
        if (ud.W3 == null) {
            ud.W3 = new List<String>();
        }
        ud.W3.Remove(id);
        if (ud.W4 == null) {
            ud.W4 = new List<String>();
        }
        ud.W4.Remove(id);
        if (ud.W5 == null) {
            ud.W5 = new List<String>();
        }
        ud.W5.Remove(id);
        if (ud.DONE == null) {
            ud.DONE = new List<String>();
        }
        ud.DONE.Remove(id);

        // Every wrong answer is counted, even for a word that was still in NEW.
        ud.ERRORS++;

        PrivateStore.setUserData(host, "GUEST", ud);
        printStat();
    }

    public static void printStat() {
    }


}
