package com.calvetec.utils.fileexplorerutil.utils;

import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Watches a folder and every folder below it (folders created later too) and reports each event
 * with the file it concerns. When the root folder is deleted or moved, watching stops and
 * onStoppedObserving is called.
 */
public class RecursiveFileObserver extends FileObserver {
    public interface EventListener {
        void onEvent(int event, File file);

        void onStoppedObserving();
    }

    private static final int MASK = FileObserver.ALL_EVENTS;
    private final String rootPath;
    private final EventListener listener;
    private final List<SingleObserver> observers = new ArrayList<>();

    public RecursiveFileObserver(String path, EventListener listener) {
        super(path, MASK);
        this.rootPath = path;
        this.listener = listener;
    }

    @Override
    public void startWatching() {
        stopWatching();
        Stack<String> stack = new Stack<>();
        stack.push(rootPath);
        while (!stack.isEmpty()) {
            String dir = stack.pop();
            watch(dir);
            File[] children = new File(dir).listFiles();
            if (children == null) continue;
            for (File child : children) {
                if (child.isDirectory() && !child.getName().equals(".") && !child.getName().equals(".."))
                    stack.push(child.getPath());
            }
        }
    }

    private synchronized void watch(String dir) {
        SingleObserver observer = new SingleObserver(dir);
        observers.add(observer);
        observer.startWatching();
    }

    @Override
    public synchronized void stopWatching() {
        for (SingleObserver observer : observers) observer.stopWatching();
        observers.clear();
    }

    /** Events of the root folder; path is relative to it. */
    @Override
    public void onEvent(int event, String path) {
        handle(rootPath, event, path);
    }

    private void handle(String dir, int event, String path) {
        int type = event & FileObserver.ALL_EVENTS;
        File file = path == null ? new File(dir) : new File(dir, path);
        if (type == FileObserver.CREATE && file.isDirectory()) watch(file.getPath());
        if (dir.equals(rootPath) && (type == FileObserver.DELETE_SELF || type == FileObserver.MOVE_SELF)) {
            stopWatching();
            listener.onStoppedObserving();
            return;
        }
        listener.onEvent(type, file);
    }

    private class SingleObserver extends FileObserver {
        private final String dir;

        SingleObserver(String dir) {
            super(dir, MASK);
            this.dir = dir;
        }

        @Override
        public void onEvent(int event, String path) {
            handle(dir, event, path);
        }
    }
}
