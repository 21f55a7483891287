/*
 * Process-wide holder for the five String callbacks a prompt can fire: positive, negative,
 * neutral, close and cancel. One shared instance is reached through the companion. A listener set
 * for one prompt therefore stays in place for later prompts until it is replaced or cleared with
 * null.
 */
package com.dalvatra.boom.manager

import com.dalvatra.boom.callback.CommonListener

class PromptCallbackHolder {


    @JvmField
    var positiveListener: CommonListener<String>? = null
    @JvmField
    var negativeListener: CommonListener<String>? = null
    @JvmField
    var neutralListener: CommonListener<String>? = null
    @JvmField
    var closeListener: CommonListener<String>? = null
    @JvmField
    var cancelListener: CommonListener<String>? = null

    /** The init listener is the positive one. */
    fun setLoginListener(loginListener: CommonListener<String>?) = setPositiveListener(loginListener)

    fun setCloseListener(closeListener: CommonListener<String>?) {
        this.closeListener = closeListener
    }

    fun getCloseListener(): CommonListener<String>? {
        return closeListener
    }

    /**
     * setLoginListener writes this same field, so whichever of the two is called last wins.
     */
    fun setPositiveListener(positiveListener: CommonListener<String>?) {
        this.positiveListener = positiveListener
    }

    fun setCancelListener(cancelListener: CommonListener<String>?) {
        this.cancelListener = cancelListener
    }

    fun getPositiveListener(): CommonListener<String>? {
        return positiveListener
    }

    fun setNegativeListener(negativeListener: CommonListener<String>?) {
        this.negativeListener = negativeListener
    }

    fun getCancelListener(): CommonListener<String>? {
        return cancelListener
    }

    fun setNeutralListener(neutralListener: CommonListener<String>?) {
        this.neutralListener = neutralListener
    }

    fun getNeutralListener(): CommonListener<String>? {
        return neutralListener
    }

    fun getNegativeListener(): CommonListener<String>? {
        return negativeListener
    }


    companion object {

        /**
         * Created lazily with a double check inside a class lock. The getter never returns null,
         * because a null field is filled before returning. Assigning null makes the next read
         * build a fresh holder with no listeners.
         */
        @JvmStatic
        var instance: PromptCallbackHolder? = null
            get() {
                if (field == null) {
                    synchronized(PromptCallbackHolder::class.java) {
                        if (field == null) {
                            field =
                                PromptCallbackHolder()
                        }
                    }
                }
                return field
            }

        /**
         * Renamed for Java so it does not clash with the property's static getInstance; the !!
         * cannot fail, because the getter always fills the field.
         */
        @JvmName("requireInstance")
        fun getInstance(): PromptCallbackHolder = instance!!
    }

}
