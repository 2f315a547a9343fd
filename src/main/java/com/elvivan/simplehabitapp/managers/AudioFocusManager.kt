package com.elvivan.simplehabitapp.managers

/**
 * The app-wide audio manager the component exposes as audioManager (ManagerModule builds it with
 * no arguments). No caller uses a member of it: the player asks android.media.AudioManager for
 * focus itself (PlayerPresenter.onPresenterStart).
 */
class AudioFocusManager
