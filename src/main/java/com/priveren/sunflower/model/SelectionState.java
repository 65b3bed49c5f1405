package com.priveren.sunflower.model;

import java.util.ArrayList;

/**
 *
 * The data bean for selection state.
 * 
 */
public class SelectionState {

    private String title;
    private String options;
    private int position;
    private int number;
    /**
     * Raw list of boxed Integer ids in toggle order. An id appears at most once as long as it is
     * changed only through toggleSelection.
     */
    private ArrayList selectedIds = new ArrayList();

    /**
     * @return the number
     */
    public int getNumber() {
        return number;
    }

    /**
     * Sets number.
     *
     * @param number the number
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets position.
     *
     * @param position the position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets options.
     *
     * @param options the options
     */
    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Toggle selection.
     *
     * @param index the index
     */
    public void toggleSelection(int index) {
        if (selectedIds.contains(index)) {
            // Removes by position: remove(int) with the id would drop whatever sits at that index,
            // so indexOf first maps the id to its position.
            selectedIds.remove(selectedIds.indexOf(index));
        } else {
            selectedIds.add(index);
        }
    }

    /**
     * @return the options
     */
    public String getOptions() {
        return options;
    }

    /**
     * @return the select indices
     */
    public ArrayList getSelectedIds() {
        // Returns the live list, not a copy, so changes made by the caller alter this state.
        return selectedIds;
    }
}
