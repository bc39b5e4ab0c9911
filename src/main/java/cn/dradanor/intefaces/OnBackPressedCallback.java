package cn.dradanor.intefaces;

/** A back-press handler of MultipleActivity; true consumes the press. */
public interface OnBackPressedCallback {
    boolean handleOnBackPressed();
}
