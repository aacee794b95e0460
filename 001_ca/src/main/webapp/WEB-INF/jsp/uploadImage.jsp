<%@ include file="head.jspf" %>
<h1>Plate ${plate.id}</h1>
<c:set var="plateId" value="${plate.id}"/><c:set var="platePic" value="${plate.platePic}"/>
<%@ include file="plate.jspf" %>
</body></html>
