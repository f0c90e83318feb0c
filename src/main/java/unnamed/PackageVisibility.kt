package unnamed

object b17 : ez6("package", false) {
    override fun d(): ez6 {
        return dz6.g
    }

    override fun b(): String {
        return "public/*package*/"
    }

    override fun a(visibility: ez6): Int? {
        // Gives 0 for itself, 1 where dz6.b holds, and -1 otherwise.
        return if (this === visibility) 0 else if (dz6.b(visibility)) 1 else -1
    }
}
