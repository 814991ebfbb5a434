/*
 * Holds a class-wide cache of document and directory entries, filled in bulk or one at a time and
 * queried by parent or file id. Each addition schedules a sort 100 milliseconds later on a fresh
 * Timer and cancels any pending one, so a burst of additions sorts once; rename sorts at once.
 * Every public method and sort lock the class, so the timer thread's sort does not interleave with
 * them.
 */
package com.drabefen.manager.share;

import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.FileListItem;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class DocManager {
    public static final long FILE_TYPE_DIR = 0;
    public static final long FILE_TYPE_FILE = 2;
    public static final long FILE_TYPE_ROOT_DIR = 4;
    /**
     * Matches one printable ASCII character from 0x21 to 0x7E that is not a letter or digit.
     * Pattern.matches needs the whole input to match, so only single-character input can qualify.
     */
    private static final String REGEX_SPECIAL_CHAR = "((?=[\\x21-\\x7e]+)[^A-Za-z0-9])";


	/**
	 * Parent id of the top-level entry. It is also the value getRootDirGuid returns when no root
	 * directory is present.
	 */
	public static final String ROOT_DIR_PARENT_GUID = "00000000,0000,0000,00,00,00,00,00,00,00,00";
	
	private static ArrayList<FileListItem> docList = new ArrayList<>();

	private static ArrayList<FileListItem> curDocList = new ArrayList<>();

    private static Timer timer = null;

	public synchronized static void addAll(FileListItem[] docs) {
		// Null or empty input leaves the current list as it was rather than clearing it.
		if (null == docs || docs.length <= 0) {
			return;
		}
		docList.clear();
		docList.addAll(Arrays.asList(docs));

        // Cancelling the earlier timer drops its pending sort, so only the last addition within
        // 100 milliseconds triggers one.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new SortTimerTask(), TimeUnit.MILLISECONDS.toMillis(100));
        Logger.info("DocManager", "number:" + docList.size() + " time:" + System.currentTimeMillis());
	}

	public synchronized static void clearAll() {
		docList.clear();
	}

	public synchronized static void add(FileListItem fileItem) {
		if (fileItem == null) {
			return;
		}
		// An item with the same guidFile is replaced, but the new one sits at the end until the
		// scheduled sort runs.
		for (int i = 0; i < docList.size(); i++) {
			FileListItem old = docList.get(i);
			if (old.guidFile.equals(fileItem.guidFile)) {
				docList.remove(old);
				break;
			}
		}
		docList.add(fileItem);

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new SortTimerTask(), TimeUnit.MILLISECONDS.toMillis(100));
        Logger.info("DocManager", "number:" + docList.size() + " time:" + System.currentTimeMillis());
	}

    private static boolean isSpecialChar(String name) {
        return Pattern.matches(REGEX_SPECIAL_CHAR, name);
    }
	
	public synchronized static void del(String guidFile) {
		if (TextUtils.isEmpty(guidFile)) {
			return;
		}
		
		// Breaking right after the remove ends the loop before the iterator checks for
		// modification again.
		for (FileListItem fileDoc : docList) {
			if (fileDoc.guidFile.equals(guidFile)) {
				docList.remove(fileDoc);
				break;
			}
		}
	}
	
	/**
	 * A non-zero result skips the update. Only the first entry with the id is renamed, and the
	 * list is re-sorted at once because the name decides the order.
	 */
	public synchronized static void rename(String guidFile, String wszFileDisaplayName, long result) {
		if (result != 0 || TextUtils.isEmpty(guidFile)
				|| TextUtils.isEmpty(wszFileDisaplayName)) {
			return;
		}

		for (FileListItem fileDoc : docList) {
			if (fileDoc.guidFile.equals(guidFile)) {
				fileDoc.fileDisplayName = wszFileDisaplayName;
				sort();
				break;
			}
		}
	}
	
	/**
	 * Only the parent id changes here, and order depends on type and name alone, so no re-sort is
	 * needed.
	 */
	public synchronized static void moveDir(String guidFile, String guidParent, long result) {
		if (result != 0 || TextUtils.isEmpty(guidFile)
				|| TextUtils.isEmpty(guidParent)) {
			return;
		}

		for (FileListItem fileDoc : docList) {
			if (fileDoc.guidFile.equals(guidFile)) {
				fileDoc.guidParent = guidParent;
				break;
			}
		}
	}
	
	public synchronized static String getRootDirGuid() {
		for (FileListItem fileDoc : docList) {
			if (fileDoc.guidParent.equals(ROOT_DIR_PARENT_GUID) 
					&& fileDoc.fileType == FILE_TYPE_ROOT_DIR) {
				return fileDoc.guidFile;
			}
		}
		return ROOT_DIR_PARENT_GUID;
	}

	/**
	 * Returns null for an empty id. Otherwise it returns the shared curDocList, which is cleared
	 * and refilled on each call, so a list obtained earlier changes with the next call; entries
	 * keep docList's sorted order.
	 */
	public synchronized static ArrayList<FileListItem> getCurDocList(String parentGuid) {
		if (TextUtils.isEmpty(parentGuid)) {
			return null;
		}

		curDocList.clear();
		for (FileListItem fileDoc : docList) {
			if (parentGuid.equals(fileDoc.guidParent)) {
				curDocList.add(fileDoc);
			}
		}
		
		return curDocList;		
	}

	public synchronized static FileListItem getFileListItem(String guid) {

		for (FileListItem fileItem : docList) {
			if (fileItem.guidFile.equals(guid)) {
				return fileItem;
			}
		}
		return null;
	}

	/**
	 * Returns the cached list itself, not a copy, so callers see later additions and sorts.
	 */
	public synchronized static ArrayList<FileListItem> getTotalFileList() {
		return docList;
	}

	private synchronized static void sort() {
        // Directories first, names starting with a special character last, the rest by Chinese collation
        Collections.sort(docList, new Comparator<FileListItem>() {
            private Collator collator = Collator.getInstance(Locale.CHINA);

			@Override
			public int compare(FileListItem lhs, FileListItem rhs) {
                // Example: a directory sorts before any file. Between two files, a null name goes
                // after a non-null one, and "_notes" goes after "report" because '_' is special.
                // An empty name gives an empty first-character substring, which is not special.
                int ret = -1;
                if(lhs.fileType != FILE_TYPE_DIR && rhs.fileType == FILE_TYPE_DIR) {
                    ret = 1;
                } else if(lhs.fileType == FILE_TYPE_DIR && rhs.fileType != FILE_TYPE_DIR) {
                    ret = -1;
                } else if (lhs.fileDisplayName == null) {
                    ret = 1;
                } else if (rhs.fileDisplayName == null) {
                    ret = -1;
                } else {
                    boolean special1 = isSpecialChar(lhs.fileDisplayName.substring(0, Math.min(1, lhs.fileDisplayName.length())));
                    boolean special2 = isSpecialChar(rhs.fileDisplayName.substring(0, Math.min(1, rhs.fileDisplayName.length())));

                    if (special1 && !special2) {
                        ret = 1;
                    } else if (!special1 && special2) {
                        ret = -1;
                    } else {
                        // Both names are lowercased before Chinese-locale collation, so letter
                        // case alone does not decide their order.
                        CollationKey leftKey = collator.getCollationKey(lhs.fileDisplayName.toLowerCase());
                        CollationKey rightKey = collator.getCollationKey(rhs.fileDisplayName.toLowerCase());
                        ret = leftKey.compareTo(rightKey);
                    }
                }
				return ret;
			}
		});
        Logger.info("DocManager", "sort");
    }

    static class SortTimerTask extends TimerTask {

        @Override
        public void run() {
            sort();
        }
    }
}
