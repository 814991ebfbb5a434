/*
 * Connects the annotation view to whichever whiteboard WhiteBoardModel reports as active,
 * observing the model so that each change redraws the view. It registers in the constructor and
 * again in start; java.util.Observable adds an observer only once, so this does not double the
 * refreshes. onStop ends drawing and unregisters.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.contract.IMarkWhiteBoardContract;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardModel;

import java.util.Observable;
import java.util.Observer;

/**
 * Annotation: draws on the whiteboard being shared, and refreshes when the whiteboard changes.
 */
public class MarkWhiteBoardPresenter implements IMarkWhiteBoardContract.IMarkWhiteBoardPresenter, Observer {

    private final IMarkWhiteBoardContract.IMarkWhiteBoardView markView;

    public MarkWhiteBoardPresenter(IMarkWhiteBoardContract.IMarkWhiteBoardView markView) {
        this.markView = markView;
        markView.setPresenter(this);
        WhiteBoardModel.getInstance().addObserver(this);
    }

    @Override
    public void start() {
        WhiteBoardModel.getInstance().addObserver(this);
    }

    @Override
    public void onStop() {
        markView.stopDraw(false);
        WhiteBoardModel.getInstance().deleteObserver(this);
    }

    @Override
    public WhiteBoard getWhiteBoard() {
        // Read on each call, so it follows whichever whiteboard is active at that moment.
        return WhiteBoardModel.getInstance().getActiveWhiteBoard();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument is not looked at; any change in the model redraws the whole view.
        markView.refreshWhiteBoardView();
    }
}
