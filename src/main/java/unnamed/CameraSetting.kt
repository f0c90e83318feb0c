package unnamed

/** A value a camera can be set to (a resolution, a frame-rate range, a flash or focus mode...). */
interface CameraSetting
