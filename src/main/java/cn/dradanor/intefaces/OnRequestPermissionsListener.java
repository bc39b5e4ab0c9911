package cn.dradanor.intefaces;

/** The answer to a runtime permission request. */
public interface OnRequestPermissionsListener {
}
