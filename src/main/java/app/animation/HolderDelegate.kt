package app.animation

/** What a DelegatingHolder wraps. */
class HolderDelegate
