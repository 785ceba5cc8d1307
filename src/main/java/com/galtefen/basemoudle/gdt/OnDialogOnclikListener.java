package com.galtefen.basemoudle.gdt;

/**
 * The confirm action of UtilDialog.showWarningDialog; cancel only closes the dialog.
 */
public abstract class OnDialogOnclikListener {

    protected abstract void confirm();
}
