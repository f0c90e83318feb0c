package unnamed

import kotlinx.coroutines.Job

/**
 * Adds no members to Job.
 */
interface Terminable: Job
